/*
 * Use case whose observable is the update repository's version check for the version carried in
 * the input. Only getVersion is read from the input, and it is read when the observable is built.
 */
package app.data.repo;

import lib.domain.input.AppUpdateInput;
import lib.domain.usecase.BaseUseCase;
import com.weldetra.data.model.AppUpdateModel;
import com.core.data.repo.update.AppUpdateRepository;

import javax.inject.Inject;

import io.reactivex.Observable;

public class AppUpdateUseCase extends BaseUseCase<AppUpdateInput, AppUpdateModel> {

    public final AppUpdateRepository apiRepository;

    @Inject
    public AppUpdateUseCase(AppUpdateRepository apiRepository) {
        super();
        this.apiRepository = apiRepository;
    }

    @Override
    public Observable<AppUpdateModel> buildUseCaseObservable(AppUpdateInput input) {
        // The input must be non-null; its version is read here, not when the observable is
        // subscribed.
        return apiRepository.checkUpdate(input.getVersion());
    }
}
