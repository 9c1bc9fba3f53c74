package com.allefen.MicroMoney.core.Response.Messanger;

/**
 * Reply of support/add. The chat reads nothing from it; any JSON object parses.
 */
public class AddMessageResult {
}
