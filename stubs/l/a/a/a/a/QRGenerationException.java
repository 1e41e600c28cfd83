// Stand-in for the QR helper library's exception (obfuscated name kept as the caller uses it);
// ShareFragment.generateQrCode wraps encoding failures in it.
package l.a.a.a.a;

public class QRGenerationException extends RuntimeException {

    public QRGenerationException(String message, Throwable cause) {
        super(message, cause);
    }
}
