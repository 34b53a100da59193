package com.alreza.yunmaiattence.adapter;

/**
 * Receives the tapped country's countryNum entry.
 */
public abstract interface CountryAdapter$ItemClick
{
  public abstract void back(String country);
}
