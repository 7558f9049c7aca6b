package com.velmeren.shared.app.model.prepayment;

import java.io.Serializable;

/**
 * The prepaymentResponse part of an API answer, handed on with the expert's details; nothing
 * reads its content.
 */
public class PrePayment implements Serializable {
}
