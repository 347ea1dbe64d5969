/*
 * Gathers errors from a file save. Each onError appends the exception to a Vector shared with the
 * caller and logs a warning through the owning MaterialManager; the other callbacks do nothing.
 * The caller decides success by checking the Vector's size after the save.
 */
package ltk.sdk;

import com.jalnetec.pal.file.FileOperationException;
import com.jalnetec.pal.file.FileOperationListener;

import java.util.Vector;

class ErrorCollector implements FileOperationListener {
  ErrorCollector(MaterialManager materialmanager, Vector vector) {
    owner = materialmanager;
    errors = vector;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onProgress(long l) {
  }

  @Override
  public void onError(FileOperationException fileoperationerror) {
    errors.addElement(fileoperationerror);
    owner.logWarning("met " + fileoperationerror.toString() + ", error code =" + fileoperationerror.getErrorCode() + " when saving ");
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onCancel() {
  }

  final MaterialManager owner;
  final Vector errors;


}
