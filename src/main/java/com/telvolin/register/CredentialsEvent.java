/*
 * Holds a phone, password and code with no setters, built only through create because the
 * constructor is private; RegisterPhoneSubscriber receives it to check the code or submit
 * registration.
 */
package com.telvolin.register;

public class CredentialsEvent {
  private String phone;
  private String password;
  private String code;

  private CredentialsEvent() {}

  public static CredentialsEvent create(String phone, String password, String code) {
    CredentialsEvent event = new CredentialsEvent();
    event.phone = phone;
    event.password = password;
    event.code = code;
    return event;
  }

  public String getPhone() {
    return phone;
  }

  public String getPassword() {
    return password;
  }

  public String getCode() {
    return code;
  }
}
