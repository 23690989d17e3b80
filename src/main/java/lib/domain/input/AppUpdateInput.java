package lib.domain.input;

import lib.domain.usecase.UseCaseInputs;

/** The installed app version to check against the server. */
public final class AppUpdateInput extends UseCaseInputs.BaseParams {
    public final String version;

    public AppUpdateInput(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
