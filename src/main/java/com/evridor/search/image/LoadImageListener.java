package com.evridor.search.image;

public interface LoadImageListener {
}
