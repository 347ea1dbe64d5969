package com.evridor.connector.dispatch;

public interface IAppRequestListener {
}
