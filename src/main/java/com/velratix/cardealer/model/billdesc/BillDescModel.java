/*
 * Empty model, because the detail screen gets its data from the launching intent.
 */
package com.velratix.cardealer.model.billdesc;

public class BillDescModel implements BillDescContract.Model {
}
