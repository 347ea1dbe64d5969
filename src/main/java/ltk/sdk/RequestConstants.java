/*
 * Shared integer codes plus a default request timeout of 2000, named as milliseconds.
 */
package ltk.sdk;

public interface RequestConstants {

    int CODE_0 = 0;

    int CODE_1 = 1;

    int CODE_2 = 2;

    int CODE_3 = 3;

    int CODE_4 = 4;

    int CODE_5 = 5;

    int CODE_6 = 6;

    int CODE_7 = 7;

    int CODE_8 = 8;

    int CODE_9 = 9;

    int DEFAULT_TIMEOUT_MS = 2000;

    int CODE_9031 = 9031;

    int CODE_9033 = 9033;

    int CODE_9001 = 9001;

}
