package com.app.kauai.Model;

/**
 * One forecast period of the weather.gov forecast for Princeville.
 */
public class PrinceVilleResponseModel extends ForecastPeriodModel {
}
