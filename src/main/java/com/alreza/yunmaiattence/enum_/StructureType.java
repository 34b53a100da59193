package com.alreza.yunmaiattence.enum_;

/**
 * Kind of a row in the company structure lists.
 */
public enum StructureType {
    DEPARTMENT,
    EMPLOYEE
}
