package ltk.sdk;

import com.jalnetec.nb.NBException;

/** A result that carries only a failure; it reads as an internal error. */
class ExceptionResult extends TpsResponse {
    ExceptionResult(NBException error) {
        super(error);
    }
}
