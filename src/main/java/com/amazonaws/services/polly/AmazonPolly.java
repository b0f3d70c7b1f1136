package com.amazonaws.services.polly;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.ResponseMetadata;
import com.amazonaws.regions.Region;
import com.amazonaws.services.polly.model.DeleteLexiconRequest;
import com.amazonaws.services.polly.model.DeleteLexiconResult;
import com.amazonaws.services.polly.model.DescribeVoicesRequest;
import com.amazonaws.services.polly.model.DescribeVoicesResult;
import com.amazonaws.services.polly.model.GetLexiconRequest;
import com.amazonaws.services.polly.model.GetLexiconResult;
import com.amazonaws.services.polly.model.ListLexiconsRequest;
import com.amazonaws.services.polly.model.ListLexiconsResult;
import com.amazonaws.services.polly.model.PutLexiconRequest;
import com.amazonaws.services.polly.model.PutLexiconResult;
import com.amazonaws.services.polly.model.SynthesizeSpeechRequest;
import com.amazonaws.services.polly.model.SynthesizeSpeechResult;

/**
 * Interface for accessing Amazon Polly.
 * <p>
 * <fullname>Amazon Polly</fullname>
 * <p>
 * Amazon Polly is a web service that makes it easy to synthesize speech from
 * text.
 * </p>
 * <p>
 * The service offers a rich set of API actions that facilitate management of
 * pronunciation lexicons and can synthesize text to a speech stream. The
 * following actions allow you to work with the lexicons:
 * </p>
 * <ul>
 * <li>
 * <p>
 * <a>DeleteLexicon</a>
 * </p>
 * </li>
 * <li>
 * <p>
 * <a>GetLexicon</a>
 * </p>
 * </li>
 * <li>
 * <p>
 * <a>ListLexicons</a>
 * </p>
 * </li>
 * <li>
 * <p>
 * <a>PutLexicon</a>
 * </p>
 * </li>
 * </ul>
 * <p>
 * The <a>SynthesizeSpeech</a> action produces the synthesized speech. Your
 * input text can either be plain text, or written using Synthetic Speech Markup
 * Language (SSML), which is an XML dialect with elements that define
 * pronunciation, volume, pitch, rate, and more. You use control of speech
 * elements to create output that better conveys intended meaning and
 * compensates where incorrect assumptions would lead to less satisfactory
 * pronunciation by the synthesis engine.
 * </p>
 * <p>
 * Amazon Polly offers a feature called Speech Marks. Speech Marks increase the
 * value of the output speech streams by providing information about the
 * synthesized speech in a JSON stream. For example, while an audio stream is
 * produced from the input text that says "Hello World!", the corresponding
 * Speech Marks JSON stream contains the object
 * <code>{"value":"World","end":11,"start":6,"time":1721,"type":"word"}</code>,
 * which indicates that one of the words in the input text ("World!") begins at
 * the 1721 milliseconds mark in the audio stream, the word begins with the
 * seventh byte in the stream (counting form zero) and ends right before the
 * thirteenth byte in the stream. This functionality allows developers to
 * highlight portions of the text or animate speech bubbles at the right time.
 * For example, a speech-to-speech language translation application could
 * translate the input text, use speech synthesis to create the spoken
 * translation, and use the Speech Marks to highlight the individual words in
 * the text displayed to the user while the translation is spoken.
 * </p>
 * <p>
 * <a>SynthesizeSpeech</a> returns a stream, such as an audio file, containing
 * the synthesized speech. You can control several aspects of the produced
 * speech such as the voice to use, such as whether the speech sounds male or
 * female, and using SSML tags, you can add emphasis, pause a sentence, use
 * vocal effects, and so on. You can also choose to receive Speech Marks
 * instead of an audio stream, so you can synchronize the speech to any digital
 * multimedia content.
 * </p>
 * <p>
 * <a>DescribeVoices</a> returns the list of voices that are available for use
 * when requesting speech synthesis.
 * </p>
 */
public interface AmazonPolly {

    /**
     * Overrides the default endpoint for this client ("https://polly.us-east-1.amazonaws.com").
     * Callers can use this method to control which AWS region they want to work with.
     * <p>
     * Callers can pass in just the endpoint (ex: "polly.us-east-1.amazonaws.com") or a full
     * URL, including the protocol (ex: "https://polly.us-east-1.amazonaws.com"). If the
     * protocol is not specified here, the default protocol from this client's
     * {@link ClientConfiguration} will be used, which by default is HTTPS.
     * <p>
     * For more information on using AWS regions with the AWS SDK for Java, and
     * a complete list of all available endpoints for all AWS services, see: <a href=
     * "http://developer.amazonwebservices.com/connect/entry.jspa?externalID=3912"
     * >http://developer.amazonwebservices.com/connect/entry.jspa?externalID=3912</a>
     * <p>
     * <b>This method is not threadsafe. An endpoint should be configured when the
     * client is created and before any service requests are made. Changing it
     * afterwards creates inevitable race conditions for any service requests in
     * transit or retrying.</b>
     *
     * @param endpoint
     *        The endpoint (ex: "polly.us-east-1.amazonaws.com") or a full URL,
     *        including the protocol (ex: "https://polly.us-east-1.amazonaws.com") of
     *        the region specific AWS endpoint this client will communicate
     *        with.
     * @throws IllegalArgumentException
     *            If any problems are detected with the specified endpoint.
     */
    void setEndpoint(String endpoint) throws IllegalArgumentException;

    /**
     * An alternative to {@link AmazonPolly#setEndpoint(String)}, sets the
     * regional endpoint for this client's service calls. Callers can use this
     * method to control which AWS region they want to work with.
     * <p>
     * By default, all service endpoints in all regions use the https protocol.
     * To use http instead, specify it in the {@link ClientConfiguration}
     * supplied at construction.
     * <p>
     * <b>This method is not threadsafe. A region should be configured when the
     * client is created and before any service requests are made. Changing it
     * afterwards creates inevitable race conditions for any service requests in
     * transit or retrying.</b>
     *
     * @param region
     *        The region this client will communicate with. See
     *        {@link Region#getRegion(com.amazonaws.regions.Regions)}
     *        for accessing a given region. Must not be null and must be a region
     *        where the service is available.
     *
     * @throws IllegalArgumentException
     *         If the given region is null, or if this service is not available in the
     *         specified region.
     *
     * @see Region#getRegion(com.amazonaws.regions.Regions)
     * @see Region#createClient(Class, com.amazonaws.auth.AWSCredentialsProvider, ClientConfiguration)
     * @see Region#isServiceSupported(String)
     */
    void setRegion(Region region) throws IllegalArgumentException;

    /**
     * <p>
     * Deletes the specified pronunciation lexicon stored in an AWS Region. A
     * lexicon which has been deleted is not available for speech synthesis,
     * nor is it possible to restore it using a <a>PutLexicon</a> request.
     * </p>
     * <p>
     * For more information, see <a>Managing Lexicons</a>.
     * </p>
     *
     * @param deleteLexiconRequest
     * @return Result of the DeleteLexicon operation returned by the service.
     * @throws LexiconNotFoundException
     *         Amazon Polly can't find the specified lexicon. This could be caused
     *         by a lexicon that is missing, its name is misspelled or specifying a
     *         lexicon that is in a different region.</p> <p>Verify that the lexicon
     *         exists, is in the region (see <a>ListLexicons</a>) and that you
     *         spelled its name is spelled correctly. Then try again.
     * @throws ServiceFailureException
     *         An unknown condition has caused a service failure.
     * @sample AmazonPolly.DeleteLexicon
     * @see <a
     *      href="http://docs.aws.amazon.com/goto/WebAPI/polly-2016-06-10/DeleteLexicon"
     *      target="_top">AWS API Documentation</a>
     */
    DeleteLexiconResult deleteLexicon(DeleteLexiconRequest deleteLexiconRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * <p>
     * Returns the list of voices that are available for use when requesting speech synthesis. Each voice speaks a specified language, is either
     * male or female, and is identified by an ID, which is the ASCII version of the voice name.
     * </p>
     * <p>
     * When synthesizing speech ( <code>SynthesizeSpeech</code> ), you provide the voice ID for the voice you want from the list of voices
     * returned by <code>DescribeVoices</code>.
     * </p>
     * <p>
     * For example, you want your news reader application to read news in a specific language, but giving a user the option to choose the voice.
     * Using the <code>DescribeVoices</code> operation you can provide the user with a list of available voices to select from.
     * </p>
     * <p>
     * You can optionally specify a language code to filter the available voices. For example, if you specify <code>en-US</code>, the operation
     * returns a list of all available US English voices.
     * </p>
     * <p>
     * This operation requires permissions to perform the <code>polly:DescribeVoices</code> action.
     * </p>
     *
     * @param request
     * Represents the output from the <code>ListVoices</code> operation.
     * @return Result of the DescribeVoices operation returned by the service.
     * @throws ServiceFailureException
     *         An unknown condition has caused a service failure.
     * @throws InvalidNextTokenException
     *         NextToken is invalid. Verify that it's spelled correctly, and then try
     *         again.
     * @sample AmazonPolly.DescribeVoices
     * @see <a
     *      href="http://docs.aws.amazon.com/goto/WebAPI/polly-2016-06-10/DescribeVoices"
     *      target="_top">AWS API Documentation</a>
     */
    DescribeVoicesResult describeVoices(DescribeVoicesRequest request)
            throws AmazonClientException, AmazonServiceException;

    /**
     * <p>
     * Returns the content of the specified pronunciation lexicon stored in an
     * AWS Region. For more information, see <a>Managing Lexicons</a>.
     * </p>
     *
     * @param getLexiconRequest
     * @return Result of the GetLexicon operation returned by the service.
     * @throws LexiconNotFoundException
     *         Amazon Polly can't find the specified lexicon. This could be caused
     *         by a lexicon that is missing, its name is misspelled or specifying a
     *         lexicon that is in a different region.</p> <p>Verify that the lexicon
     *         exists, is in the region (see <a>ListLexicons</a>) and that you
     *         spelled its name is spelled correctly. Then try again.
     * @throws ServiceFailureException
     *         An unknown condition has caused a service failure.
     * @sample AmazonPolly.GetLexicon
     * @see <a
     *      href="http://docs.aws.amazon.com/goto/WebAPI/polly-2016-06-10/GetLexicon"
     *      target="_top">AWS API Documentation</a>
     */
    GetLexiconResult getLexicon(GetLexiconRequest getLexiconRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * <p>
     * Returns a list of pronunciation lexicons stored in an AWS Region. For more information, see <a>Managing Lexicons</a>.
     * </p>
     *
     * @param request
     * @return Result of the ListLexicons operation returned by the service.
     * @throws ServiceFailureException
     *         An unknown condition has caused a service failure.
     * @throws InvalidNextTokenException
     *         NextToken is invalid. Verify that it's spelled correctly, and then try
     *         again.
     * @sample AmazonPolly.ListLexicons
     * @see <a
     *      href="http://docs.aws.amazon.com/goto/WebAPI/polly-2016-06-10/ListLexicons"
     *      target="_top">AWS API Documentation</a>
     */
    ListLexiconsResult listLexicons(ListLexiconsRequest request)
            throws AmazonClientException, AmazonServiceException;

    /**
     * <p>
     * Stores a pronunciation lexicon in an AWS Region. If a lexicon with the same name already exists in the region, it is overwritten by the
     * new lexicon. Lexicon operations have eventual consistency, therefore, it might take some time before the lexicon is available to the
     * SynthesizeSpeech operation.
     * </p>
     * <p>
     * For more information, see <a>Managing Lexicons</a>.
     * </p>
     *
     * @param putLexiconRequest
     * @return Result of the PutLexicon operation returned by the service.
     * @throws InvalidLexiconException
     *         Amazon Polly can't process the lexicon or the lexicon is poorly
     *         formatted. This could be caused by a lexicon that cannot be parsed due
     *         to syntac errors.</p> <p>Fix the lexicon and try your request again.
     * @throws UnsupportedPlsAlphabetException
     *         The alphabet specified by the lexicon is not a supported alphabet.
     *         Valid values are <code>x-sampa</code> and <code>ipa</code>.
     * @throws UnsupportedPlsLanguageException
     *         The language specified in the lexicon is unsupported. For a list of
     *         supported languages, see <a>Lexicon Attributes</a>.
     * @throws LexiconSizeExceededException
     *         The maximum size of the specified lexicon would be exceeded by this
     *         operation.
     * @throws MaxLexemeLengthExceededException
     *         The maximum size of the lexeme would be exceeded by this operation.
     * @throws MaxLexiconsNumberExceededException
     *         The maximum number of lexicons would be exceeded by this operation.
     * @throws ServiceFailureException
     *         An unknown condition has caused a service failure.
     * @sample AmazonPolly.PutLexicon
     * @see <a
     *      href="http://docs.aws.amazon.com/goto/WebAPI/polly-2016-06-10/PutLexicon"
     *      target="_top">AWS API Documentation</a>
     */
    PutLexiconResult putLexicon(PutLexiconRequest putLexiconRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * <p>
     * Synthesizes UTF-8 input, plain text or SSML, to a stream of bytes. SSML input must be valid, well-formed SSML. Some alphabets might not
     * be available with all the voices (for example, Cyrillic might not be read at all by English voices) unless phoneme mapping is used. For
     * more information, see <a href="http://docs.aws.amazon.com/polly/latest/dg/how-text-to-speech-works.html">How it Works</a>.
     * </p>
     *
     * @param synthesizeSpeechRequest
     * @return Result of the SynthesizeSpeech operation returned by the service.
     * @throws TextLengthExceededException
     *         The value of the "Text" parameter is longer than the accepted limits. The limit for input text is a total of 6000 characters, rendered or not, 1500
     *         billed characters, and no more than a total of 50 lexemes. The limit for SSML input is 3000 billed characters. An input can contain no more than 50
     *         lexemes.
     * @throws InvalidSsmlException
     *         The SSML you provided is invalid. Verify the SSML syntax, spelling of
     *         tags and values, and then try again.
     * @throws LexiconNotFoundException
     *         Amazon Polly can't find the specified lexicon. This could be caused
     *         by a lexicon that is missing, its name is misspelled or specifying a
     *         lexicon that is in a different region.</p> <p>Verify that the lexicon
     *         exists, is in the region (see <a>ListLexicons</a>) and that you
     *         spelled its name is spelled correctly. Then try again.
     * @throws ServiceFailureException
     *         An unknown condition has caused a service failure.
     * @throws MarksNotSupportedForFormatException
     *         Speech marks are not supported for the <code>OutputFormat</code>
     *         selected. Speech marks are only available for content in
     *         <code>json</code> format.
     * @throws LanguageNotSupportedException
     *         The language specified is not currently supported by Amazon Polly in
     *         this capacity.
     * @throws InvalidSampleRateException
     *         The specified sample rate is not valid.
     * @sample AmazonPolly.SynthesizeSpeech
     * @see <a
     *      href="http://docs.aws.amazon.com/goto/WebAPI/polly-2016-06-10/SynthesizeSpeech"
     *      target="_top">AWS API Documentation</a>
     */
    SynthesizeSpeechResult synthesizeSpeech(SynthesizeSpeechRequest synthesizeSpeechRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * A convenient way to terminate the underlying HTTP connection manager, as needed.
     * <p>
     * The client can no longer be used once it has been shutdown.
     */
    void shutdown();

    /**
     * Returns additional metadata for a previously executed successful
     * request.
     * <p>
     * Each AmazonPolly client is associated with an internal cache of
     * response metadata.  The least recently used response's context
     * gets overwritten upon receiving new responses once the pre-defined cache limit is reached.
     * <p>
     * To access the metadata for a given request, callers must provide the
     * <code>AmazonWebServiceRequest</code> instance that was previously
     * passed to the service method.
     *
     * @param request
     *            The originally executed request.
     *
     * @return The response metadata for the specified request, or null if none
     *         is available.
     *
     * @see ResponseMetadata
     */
    ResponseMetadata getCachedResponseMetadata(AmazonWebServiceRequest request);

}
