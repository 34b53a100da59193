package com.alreza.yunmaiattence.impl;

import com.alreza.yunmaiattence.enum_.StructureType;

public interface StructureItemClickback {
    /**
     * Passes pPosition and position together with jobId and the StructureType.
     */
    void itemClickback(int pPosition, int position, String jobId, StructureType mType);
}
