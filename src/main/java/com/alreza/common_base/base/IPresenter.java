package com.alreza.common_base.base;

/**
 * Marker for a screen's presenter. No screen has one yet, so createPresenter returns null
 * everywhere.
 */
public interface IPresenter {
}
