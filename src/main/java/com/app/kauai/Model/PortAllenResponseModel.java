package com.app.kauai.Model;

/**
 * One forecast period of the weather.gov forecast for Port Allen.
 */
public class PortAllenResponseModel extends ForecastPeriodModel {
}
