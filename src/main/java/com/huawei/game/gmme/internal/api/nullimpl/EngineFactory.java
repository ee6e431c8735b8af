/*
 * Supplies a shared no-op engine whenever a real IM or voice engine reference is null, so callers
 * can invoke engine methods without null checks; each getter otherwise returns its argument
 * unchanged.
 */
package com.huawei.game.gmme.internal.api.nullimpl;

import com.huawei.game.gmme.internal.api.GameIMEngine;
import com.huawei.game.gmme.internal.api.GameVoiceEngine;

public class EngineFactory {
    /**
     * A single instance, created when the class loads, is shared by every null lookup.
     */
    public static GameIMEngine imEngineNullImpl = new GameIMEngineNullImpl();

    public static GameVoiceEngine voiceEngineNullImpl = new GameVoiceEngineNullImpl();

    /**
     * getImEngine
     *
     * @param gameIMEngine gameIMEngine
     * @return GameIMEngine
     */
    public static GameIMEngine getImEngine(GameIMEngine gameIMEngine) {
        // For example, getImEngine(null) yields imEngineNullImpl, while a non-null engine comes
        // back as the same reference.
        if (gameIMEngine == null) {
            return imEngineNullImpl;
        }
        return gameIMEngine;
    }

    /**
     * getVoiceEngine
     *
     * @param voiceEngine voiceEngine
     * @return GameVoiceEngine
     */
    public static GameVoiceEngine getVoiceEngine(GameVoiceEngine voiceEngine) {
        if (voiceEngine == null) {
            return voiceEngineNullImpl;
        }
        return voiceEngine;
    }
}
