package com.obvadex.common.contract;

/** Base of every item that a list adapter shows. */
public class BaseCustomViewModel {
}
