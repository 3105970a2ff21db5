package Z5;

public final class FcmCompanion {
}
