package com.jalnetec.nb;

public class WorkerThread {
}
