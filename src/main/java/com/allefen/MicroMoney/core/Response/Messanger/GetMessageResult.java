/*
 * Holds a batch of messages together with text and image ban flags and a last support id. When
 * keys are missing, both flags read false and the id reads 0.
 */
package com.allefen.MicroMoney.core.Response.Messanger;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetMessageResult {
  @JsonProperty("list")
  private List<GetMessage_Item> list;
  @JsonProperty("ban_text")
  private boolean ban_text;
  @JsonProperty("ban_image")
  private boolean ban_image;

  @JsonProperty("lastSupportID")
  private int lastSupportID;

  public int getLastSupportID() {
    return lastSupportID;
  }

  public boolean isBan_text() {
    return ban_text;
  }

  public boolean isBan_image() {
    return ban_image;
  }

  public  List<GetMessage_Item> getList(){
    return  list;
  }


}
