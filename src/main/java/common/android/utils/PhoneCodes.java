package common.android.utils;

/**
 * The international dialling code of each registration country, without the leading "+". The
 * constants carry the names of RegistrationCountry, so a country maps by name.
 */
public enum PhoneCodes {
    GB("44"), UK("44"), AU("61"), CA("1"), IE("353"), US("1"),

    DE("49"), AD("376"), AE("971"), AT("43"), BA("387"), BE("32"), BG("359"),
    BY("375"), CH("41"), CY("357"), DK("45"), EG("20"), ES("34"), FI("358"), FR("33"),
    GR("30"), HK("852"), HR("385"), HU("36"), IN("91"), IS("354"), IT("39"), KE("254"),
    LI("423"), LT("370"), LU("352"), MC("377"), MD("373"), MT("356"), MY("60"),
    NG("234"), NL("31"), NO("47"), NZ("64"), PK("92"), PL("48"), PT("351"),
    SE("46"), SG("65"), SK("421"), TR("90"), VA("379"), YU("381"), ZA("27");

    public final String value;

    PhoneCodes(String code) {
        value = code;
    }
}
