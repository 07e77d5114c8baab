/*
 * Holds the group, type and search pattern of a contact query sent as the CC_GET_CONTACT payload;
 * group and type are kept as given.
 */
package com.rallavex.cmad.mobile.android.service.control;

import com.rallavex.cmad.util.Base64;

public class GetContactsParams
{
  private String mGroup;
  private String mType;
  private String mPattern;
  
  public GetContactsParams(String group, String type, String pattern)
  {
    mGroup = group;
    mType = type;
    // The pattern is Base64-encoded here and in setPattern, so getPattern returns the encoded form
    // rather than the text passed in.
    mPattern = Base64.encode(pattern);
  }
  public String getGroup()
  {
    return mGroup;
  }
  public void setGroup(String group)
  {
    this.mGroup = group;
  }
  public String getType()
  {
    return mType;
  }
  public void setType(String type)
  {
    this.mType = type;
  }
  public String getPattern()
  {
    return mPattern;
  }
  public void setPattern(String pattern)
  {
    this.mPattern = Base64.encode(pattern);
  }
  
}
