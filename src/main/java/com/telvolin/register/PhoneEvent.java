/*
 * Carries one phone number, built only via create, which RegisterPhoneSubscriber receives to start
 * the code step.
 */
package com.telvolin.register;

public class PhoneEvent {
  private String phone;

  private PhoneEvent() {}

  public static PhoneEvent create(String phone) {
    PhoneEvent event = new PhoneEvent();
    event.phone = phone;
    return event;
  }

  public String getPhone() {
    return phone;
  }
}
