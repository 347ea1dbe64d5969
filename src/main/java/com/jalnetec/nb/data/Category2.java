package com.jalnetec.nb.data;

public class Category2 {
}
