package com.alreza.yunmaiattence.impl;

import com.alreza.yunmaiattence.enum_.StructureType;

public interface StructureItemClickback {
    /**
     * Passes the row's id and enterpriseId together with its name and the StructureType.
     */
    void itemClickback(int id, int enterpriseId, String name, StructureType mType);
}
