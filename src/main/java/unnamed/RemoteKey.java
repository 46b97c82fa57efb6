package unnamed;

/**
 * The remote's keys; wire is the button name sent over the pointer socket. The short aliases are
 * the names the key pad uses (Up is ordinal 0 to Right 3, then Ok and Back).
 */
public enum RemoteKey {
    Up("UP"), Down("DOWN"), Left("LEFT"), Right("RIGHT"), Ok("ENTER"), Back("BACK"),
    Num0("0"), Num1("1"), Num2("2"), Num3("3"), Num4("4"), Num5("5"), Num6("6"), Num7("7"), Num8("8"), Num9("9"),
    Exit("EXIT"), Asterisk("ASTERISK"), Power("POWER"), InStart("IN_START"), EzAdjust("EZ_ADJUST"), AdvancedSetting("ADVANCED_SETTING");

    public static final RemoteKey i = Up, j = Down, k = Left, l = Right, m = Ok, n = Back;
    public static final RemoteKey r = Num0, s = Num1, t = Num2, u = Num3, v = Num4, w = Num5, x = Num6, y = Num7, z = Num8, A = Num9;
    public static final RemoteKey F = Exit, G = Asterisk, H = Power, J = EzAdjust, K = AdvancedSetting;

    public final String wire;

    RemoteKey(String wire) {
        this.wire = wire;
    }
}
