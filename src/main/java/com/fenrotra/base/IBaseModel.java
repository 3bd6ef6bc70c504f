package com.fenrotra.base;

/**
 * Marker of every model interface of the contracts.
 */
public interface IBaseModel {
}
