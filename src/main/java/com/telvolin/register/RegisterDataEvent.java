package com.telvolin.register;

/**
 * Bus event carrying everything the register request needs once the avatar is uploaded (or
 * there is none). Values are fixed at creation through create, since the constructor is private.
 */
public class RegisterDataEvent {
  private String phone;
  private String verifyToken;
  private String password;
  private String name;
  private String contact;
  private String address;
  private String avatarUrl;

  private RegisterDataEvent() {}

  public static RegisterDataEvent create(String phone, String verifyToken, String password, String name, String contact, String address, String avatarUrl) {
    RegisterDataEvent event = new RegisterDataEvent();
    event.phone = phone;
    event.verifyToken = verifyToken;
    event.password = password;
    event.name = name;
    event.contact = contact;
    event.address = address;
    event.avatarUrl = avatarUrl;
    return event;
  }

  public String getPhone() {
    return phone;
  }

  public String getVerifyToken() {
    return verifyToken;
  }

  public String getPassword() {
    return password;
  }

  public String getName() {
    return name;
  }

  public String getContact() {
    return contact;
  }

  public String getAddress() {
    return address;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }
}
