package com.alreza.yunmaiattence.adapter;

/**
 * Receives the tapped language string. The check mark does not move by itself.
 */
public abstract interface ChooseLanguageAdapter$ItemClick
{
  public abstract void back(String language);
}
