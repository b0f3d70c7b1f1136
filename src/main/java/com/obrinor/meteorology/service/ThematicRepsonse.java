/*
 * Gson model of a thematic style document: version, sprite and glyph locations, metadata, sources,
 * layers, plus record fields such as id, owner, creation and change times, and draft state. Nested
 * parts stay as raw JsonObject values for the caller to read. Every field except metadata has a
 * setter, so parsed values can be changed afterward.
 */
package com.obrinor.meteorology.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ThematicRepsonse implements Serializable  {
  /**
   * Gson sets fields by reflection, so the NonNull marks are not checked, and a key absent from
   * the JSON leaves the field null.
   */
  @SerializedName("version")
  @NonNull
  private String version;

  @SerializedName("sprite")
  @NonNull
  private String sprite;

  @SerializedName("glyphs")
  @NonNull
  private String glyphs;

  @SerializedName("metadata")
  @NonNull
  private JsonObject metadata;

  @SerializedName("sources")
  @Nullable
  private JsonObject sources;

  /**
   * Each layer stays a raw JsonObject, in the same order as the JSON array.
   */
  @SerializedName("layers")
  @Nullable
  private List<JsonObject> layers;

  /**
   * Times stay as the strings sent, and nothing here parses them.
   */
  @SerializedName("created")
  private String created;

  @SerializedName("id")
  private String id;

  @SerializedName("modified")
  private String modified;

  @SerializedName("owner")
  private String owner;

  /**
   * The field is boxed, so an absent key reads as null rather than false.
   */
  @SerializedName("draft")
  private Boolean draft;

  @NonNull
  public String getVersion() {
    return version;
  }

  public void setVersion(@NonNull String version) {
    this.version = version;
  }

  @NonNull
  public String getSprite() {
    return sprite;
  }

  public void setSprite(@NonNull String sprite) {
    this.sprite = sprite;
  }

  @NonNull
  public String getGlyphs() {
    return glyphs;
  }

  public void setGlyphs(@NonNull String glyphs) {
    this.glyphs = glyphs;
  }

  @NonNull
  public JsonObject getMetadata() {
    return metadata;
  }

  @Nullable
  public JsonObject getSources() {
    return sources;
  }

  public void setSources(@Nullable JsonObject sources) {
    this.sources = sources;
  }

  @Nullable
  public List<JsonObject> getLayers() {
    return layers;
  }

  public void setLayers(@Nullable List<JsonObject> layers) {
    this.layers = layers;
  }

  public String getCreated() {
    return created;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getModified() {
    return modified;
  }

  public void setModified(String modified) {
    this.modified = modified;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public Boolean getDraft() {
    return draft;
  }

  public void setDraft(Boolean draft) {
    this.draft = draft;
  }
}
