package retrofit2.adapter.rxjava;

import com.google.gson.reflect.TypeToken;
import com.ixvadex.ugotaxi.data.api.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;

/**
 * Call adapter for the rx.Observable methods of ApiService. The call runs through
 * RxJavaCallAdapterFactory as an Observable of Responses, and only a reply the server accepted
 * reaches onNext. A reply whose ApiResponse status is not "OK", and an HTTP error whose body reads
 * as an ApiResponse, fail with an HttpException whose response().body() is that ApiResponse, which
 * AppErrorConverter turns into the server's code and message. Any other HTTP error fails with an
 * HttpException without body; a network failure stays an IOException.
 */
public final class TaxiRxJavaCallAdapterFactory extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory responses = RxJavaCallAdapterFactory.create();

    private TaxiRxJavaCallAdapterFactory() {
    }

    public static TaxiRxJavaCallAdapterFactory create() {
        return new TaxiRxJavaCallAdapterFactory();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type responsesType = TypeToken.getParameterized(Observable.class,
                TypeToken.getParameterized(Response.class, bodyType).getType()).getType();
        CallAdapter<Object, Observable<Response<Object>>> delegate =
                (CallAdapter<Object, Observable<Response<Object>>>) responses.get(responsesType, annotations, retrofit);
        Converter<ResponseBody, ApiResponse> errorConverter = retrofit.responseBodyConverter(ApiResponse.class, annotations);

        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Observable<Object> adapt(Call<Object> call) {
                return delegate.adapt(call).flatMap(response -> {
                    if (!response.isSuccessful()) {
                        return Observable.error(new HttpException(withServerError(response, errorConverter)));
                    }
                    Object body = response.body();
                    if (body instanceof ApiResponse && !ApiResponse.Status.OK.equals(((ApiResponse) body).getStatus())) {
                        return Observable.error(new HttpException(response));
                    }
                    return Observable.just(body);
                });
            }
        };
    }

    /**
     * Retrofit lets only a successful Response carry a body, so an error reply that reads as an
     * ApiResponse (it has a status) comes back as one with code 200; nothing reads the code. Any
     * other error reply is returned as it is.
     */
    private static Response<?> withServerError(Response<?> response, Converter<ResponseBody, ApiResponse> converter) {
        try {
            ApiResponse error = converter.convert(response.errorBody());
            if (error != null && error.getStatus() != null) {
                return Response.success(error, response.raw().newBuilder().code(200).build());
            }
        } catch (Exception e) {
            // Not an ApiResponse (no JSON, or another shape): the reply stays without body.
        }
        return response;
    }
}
