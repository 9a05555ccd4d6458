/*
 * Meal kinds used by FlightMealsData: other, breakfast, lunch and dinner.
 */
package com.solnodex.posom.transaction.models;

public enum MealType {
    OTHER,
    BREAKFAST,
    LUNCH,
    DINNER,
}
