/*
 * Empty model for the memo screen; it holds no data and makes no requests.
 */
package com.velratix.cardealer.model.modify.mark;

public class ReMarkModel implements ReMarkContract.Model {
}
