package com.telletor;

public final class R {
}
