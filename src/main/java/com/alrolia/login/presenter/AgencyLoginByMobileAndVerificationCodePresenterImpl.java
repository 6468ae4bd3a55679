/*
 * Verification-code login presenter backed by the agency provider. Only its provider sets it apart
 * from LoginByMobileAndVerificationCodePresenterImpl.
 */
package com.alrolia.login.presenter;

import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.login.provider.AgencyLoginByMobileAndVerificationCodeProviderImpl;

public class AgencyLoginByMobileAndVerificationCodePresenterImpl extends
        ABaseLoginByMobilePresenterImpl {
    public AgencyLoginByMobileAndVerificationCodePresenterImpl(ILoginContract.View view) {
        super(new AgencyLoginByMobileAndVerificationCodeProviderImpl(), view);
    }

    @Override
    public boolean isValidCredential(String credential) {
        // Any non-empty code passes. The length and content of the code are not checked here.
        return credential != null && credential.length()>0;
    }
}
