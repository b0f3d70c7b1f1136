/*
 * Message-less IOException that CharacterDecoder uses to end its decoding loop.
 */
package cn.renrevan.commons.crypto.coder;

import java.io.IOException;

public class CEStreamExhausted extends IOException {}
