package com.fenrotra.base;

/**
 * Superclass of every model.
 */
public abstract class BaseModel {
}
