/*
 * Mutable holder for request settings: key, URL, host, payload, body, checksum, signature and an
 * enabled switch. Each setter returns this so calls can be chained. Byte arrays are stored and
 * returned by reference, so changing an array after setting it changes what the holder returns.
 */
package com.renrevan.api.maps.model;

public final class RequestParams
{
  private String key = null;
  private byte[] payload = null;
  private String url = null;
  private byte[] body = null;
  private String md5 = null;
  /**
   * This is the only field that does not start as null; requests count as enabled until
   * setEnabled(false) is called.
   */
  private boolean enabled = true;
  private byte[] signature = null;
  private String host = null;
  private String scheme = null;
  private byte[] keyBytes = null;
  private String path = null;
  private byte[] secret = null;

  public final String getKey()
  {
    return key;
  }

  public final RequestParams setKey(String key)
  {
    this.key = key;
    return this;
  }

  public final String getUrl()
  {
    return url;
  }

  public final RequestParams setUrl(String url)
  {
    this.url = url;
    return this;
  }

  public final byte[] getPayload()
  {
    return payload;
  }

  public final RequestParams setPayload(byte[] payload)
  {
    this.payload = payload;
    return this;
  }

  public final byte[] getBody()
  {
    return body;
  }

  public final RequestParams setBody(byte[] body)
  {
    this.body = body;
    return this;
  }

  public final String getMd5()
  {
    return md5;
  }

  /**
   * The checksum is kept as given; nothing in this class computes or verifies it.
   */
  public final RequestParams setMd5(String md5)
  {
    this.md5 = md5;
    return this;
  }

  public final boolean isEnabled()
  {
    return enabled;
  }

  public final RequestParams setEnabled(boolean enabled)
  {
    this.enabled = enabled;
    return this;
  }

  public final byte[] getSignature()
  {
    return signature;
  }

  public final RequestParams setSignature(byte[] signature)
  {
    this.signature = signature;
    return this;
  }

  public final String getHost()
  {
    return host;
  }

  public final RequestParams setHost(String host)
  {
    this.host = host;
    return this;
  }

  public final String getPath()
  {
    return path;
  }

  public final byte[] getSecret()
  {
    return secret;
  }
}
