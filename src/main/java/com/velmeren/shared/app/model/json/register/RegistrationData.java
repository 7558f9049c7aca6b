package com.velmeren.shared.app.model.json.register;

/**
 * The data part of a {@link JoinData} answer; nothing reads its content.
 */
public class RegistrationData {
}
