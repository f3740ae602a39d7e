/*
 * Empty model for the insurance contract; it adds no data or behavior.
 */
package com.velratix.cardealer.model.loancalculatorresult;

public class InsuranceModel implements InsuranceContract.Model{
}
