// Stand-in for the User Messaging Platform's ConsentInformation, answered by the stand-in consent service.
package com.google.android.ump;

public final class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED, UNKNOWN
    }

    ConsentInformation() {
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        // Always REQUIRED in this stub, while the SDK answers UNKNOWN until consent info has been
        // requested.
        return PrivacyOptionsRequirementStatus.REQUIRED;
    }
}
