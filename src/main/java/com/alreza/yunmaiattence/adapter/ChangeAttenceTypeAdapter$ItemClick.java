package com.alreza.yunmaiattence.adapter;

import com.alreza.yunmaiattence.enum_.AttenceType;

/**
 * Receives the AttenceType of the tapped row. The check mark does not move by itself.
 */
public abstract interface ChangeAttenceTypeAdapter$ItemClick
{
  public abstract void back(AttenceType type);
}
