package com.telvolin;

public final class R {}
