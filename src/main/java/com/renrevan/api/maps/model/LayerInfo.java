/*
 * Plain public-field record of a layer's name, version, checksum, URLs and sizes.
 */
package com.renrevan.api.maps.model;

public class LayerInfo
{
  public String[] urls;
  public int[] sizes;
  public String checksum;
  public int version;
  public String name;
}
