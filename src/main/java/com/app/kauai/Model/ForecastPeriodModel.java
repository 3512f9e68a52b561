package com.app.kauai.Model;

/**
 * One forecast period of the weather.gov forecast, as WeatherActivity reads it: the first is today,
 * the second tomorrow. Each of the five places has its own type of it.
 */
public class ForecastPeriodModel {

    private String temperature;

    private String temperatureUnit;

    private String windSpeed;

    private String icon;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
