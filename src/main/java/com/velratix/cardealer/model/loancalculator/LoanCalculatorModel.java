/*
 * Empty model that meets the contract's Model interface.
 */
package com.velratix.cardealer.model.loancalculator;

public class LoanCalculatorModel implements LoanCalculatorContract.Model {
}
