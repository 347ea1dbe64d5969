package com.jalnetec.nb.data;

public class WeatherForecast {
}
