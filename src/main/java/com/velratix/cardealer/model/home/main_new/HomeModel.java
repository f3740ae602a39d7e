/*
 * Empty model that satisfies HomeContract.Model for the home presenter.
 */
package com.velratix.cardealer.model.home.main_new;

public class HomeModel implements HomeContract.Model{

}
