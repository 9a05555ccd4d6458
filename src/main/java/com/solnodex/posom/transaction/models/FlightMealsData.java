/*
 * Gson data holder for a flight ticket's meals, pairing free-text limitations with a list of
 * MealType values.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightMealsData {

    @SerializedName("limitations") public List<String> Limitations;

    @SerializedName("meals") public List<MealType> Meals;
}
