/*
 * Model for the management screen; it adds nothing to ManagerContract.Model.
 */
package com.velratix.cardealer.model.manager.main;

public class ManagerModel implements ManagerContract.Model {
}
