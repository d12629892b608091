/*
 * Declares an empty final class named ResourceStub with no fields or methods.
 */
package com.cynetia.D10.arabic.food.recipe.dubai;

public final class ResourceStub {
}
